package MinoLin;

import java.util.Comparator;

/**
 * Orders String[] rows by the String in one column, in natural String order.
 */
public class Comparators implements Comparator<String[]> {
	private int column;

	public Comparators(int column) {
		this.column = column;
	}

	public int compare(String[] one, String[] two) {
		return one[column].compareTo(two[column]);
	}
}
