/*
 * A text view row that shows a LayerListItem's name, set once when the row is built.
 */
package mapwork.swift.controls;

import android.content.Context;
import android.widget.TextView;

public class LayerListItemView extends TextView {
	public LayerListItemView(Context context, LayerListItem item) {
		super(context);
		setText(item.GetName());
	}
}
