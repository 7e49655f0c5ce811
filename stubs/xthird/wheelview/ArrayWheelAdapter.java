// Stand-in for the wheel picker library's ArrayWheelAdapter (the library is not served): the
// texts a WheelView turns through.
package xthird.wheelview;

public class ArrayWheelAdapter<T> {
	private final T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
	}
}
