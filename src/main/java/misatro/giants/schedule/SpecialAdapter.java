/*
 * Colors each row of a string list by what its text contains. The adapter keeps the same array it
 * hands to ArrayAdapter, and for each position it fills a TextView with white text at size 20. The
 * background comes from the first marker that matches, tested in a fixed order, so a row holding
 * several markers takes the color of the earliest test.
 */
package misatro.giants.schedule;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SpecialAdapter extends ArrayAdapter<String> {

	private Context m_context;
	private CharSequence m_vs = " at Giants";
	private String[] m_items;
	private int m_vsColor = 0xFFFE5A1D;
	private int m_NoneColor = Color.TRANSPARENT;
	private int m_atColor = Color.BLACK;
	private CharSequence m_at = " AT ";

	private CharSequence  m_end = "End Regular";
	private CharSequence  m_other = "my other Apps";
	private CharSequence  m_next = "Next Giants Game";

	public SpecialAdapter(Context context, int textViewResourceId,
			String[] objects) {
		super(context, textViewResourceId, objects);

		m_context = context;
		m_items = objects;
	}

	/**
	 * A recycled convertView is reused as the row, so every branch sets both colors; otherwise a
	 * reused row would keep its old ones. Example: "Dodgers at Giants" passes the first,
	 * case-sensitive test and gets orange, while "Giants AT Dodgers" matches no test and falls to
	 * black.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(m_context);
		}
		row.setText(m_items[position]);
		row.setTextSize(20);
		if (m_items[position].contains(m_vs)) {
			row.setTextColor(Color.WHITE);
			row.setBackgroundColor(m_vsColor);
		}
		else if (m_items[position].contains(m_end)) {
			row.setTextColor(Color.WHITE);
			row.setBackgroundColor(m_NoneColor);
		}
		else if (m_items[position].contains(m_other)) {
			row.setTextColor(Color.WHITE);
			row.setBackgroundColor(m_NoneColor);
		}
		else if (m_items[position].contains(m_next)) {
			row.setTextColor(Color.WHITE);
			row.setBackgroundColor(m_NoneColor);
		}
		else {
			row.setTextColor(Color.WHITE);
			row.setBackgroundColor(m_atColor);
		}

		return row;
	}
}
