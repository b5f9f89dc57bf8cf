/*
 * Stand-in for the Android support library's ActionBar, in the renamed form that the app calls;
 * it wraps the framework's action bar.
 */
package android.support.v7.app;

public final class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows home. */
    public void a() {
        bar.setDisplayShowHomeEnabled(true);
    }
}
