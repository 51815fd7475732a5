package mapwork.swift.controls;

// one row of the layer list
public class LayerListItem {
	private String mName;

	public LayerListItem(String name){
		mName = name;
	}
	public String GetName(){
		return mName;
	}
}
