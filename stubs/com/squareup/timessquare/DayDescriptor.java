// Stands for the day descriptor that the app's own build of android-times-square added (the fork
// is not served; the real library is used for the rest): a day's label under its number and
// whether it may be picked.
package com.squareup.timessquare;

public abstract class DayDescriptor {

	public abstract String display();

	public abstract boolean isValid();
}
