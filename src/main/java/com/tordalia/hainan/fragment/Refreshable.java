/*
 * Contract for an object that reloads its content on demand through refresh().
 */
package com.tordalia.hainan.fragment;

public interface Refreshable {
    public void refresh();
}
