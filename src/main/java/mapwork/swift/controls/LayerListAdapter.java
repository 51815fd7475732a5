/*
 * Backs a list view with an in-memory list of LayerListItem entries that are appended through
 * addItem and shown as one LayerListItemView per row, with each row's position used as its id.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class LayerListAdapter extends BaseAdapter{
	private Context _context;
	private List<LayerListItem> _items;
	public LayerListAdapter(Context context){
		this._items = new ArrayList<LayerListItem>();
		this._context = context;
	}

	@Override
	public int getCount() {
		return this._items.size();
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		// Builds a new row view on every call from the item at this position, and an out-of-range
		// position throws from the list.
		return new LayerListItemView(this._context,_items.get(location));
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public Object getItem(int location) {
		return _items.get(location);
	}

	public void addItem(LayerListItem item){
		_items.add(item);
	}
}
