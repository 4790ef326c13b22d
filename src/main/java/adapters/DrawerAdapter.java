/*
 * Fills navigation drawer rows from a list of DrawerItem objects, each giving an icon resource and
 * a title. Rows are reused when Android passes a convertView, but there is no holder, so the icon
 * and title views are looked up on every bind.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.sports.DrawerItem;
import net.sylelin.superliga.app.R;

public class DrawerAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList items;

	public DrawerAdapter(Context context, ArrayList objects) {
		items = objects;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.drawer_list_item, null);
		}

		ImageView imageViewIcon = null;
		// After the inflation above, convertView is set, so these checks pass. The icon is set
		// only when the layout has a view with id icon.
		if (convertView != null) {
			imageViewIcon = (ImageView) convertView.findViewById(R.id.icon);
		}

		TextView textViewTitle = null;
		if (convertView != null) {
			textViewTitle = (TextView) convertView.findViewById(R.id.title);
		}

		if (imageViewIcon != null) {
			imageViewIcon.setImageResource(((DrawerItem) items.get(position))
					.getIconResource());
		}
		textViewTitle.setText(((DrawerItem) items.get(position)).getTitle());
		// The tahoma.ttf font is loaded from assets on every bind, recycled rows included.
		textViewTitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"tahoma.ttf"));

		return convertView;
	}
}
