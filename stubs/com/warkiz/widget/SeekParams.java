// Small working replacement for the com.warkiz.widget seek bar library (not served by a registry):
// the position of one move.
package com.warkiz.widget;

public class SeekParams {
    public int progress;

    /**
     * Only progress is kept here; the library's SeekParams also carries fields such as fromUser.
     */
    SeekParams(int progress) {
        this.progress = progress;
    }
}
