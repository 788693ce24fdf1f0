// Stand-in for the LoadToast library: one TextView laid over the Activity's content that shows
// the text while loading, then a check or cross mark before it (no spinner, no timers).
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadToast {
    private final Context context;
    private final TextView view;
    private String text = "";

    public LoadToast(Context context) {
        this.context = context;
        view = new TextView(context);
        view.setPadding(32, 16, 32, 16);
    }

    public LoadToast setText(String text) {
        this.text = text;
        view.setText(text);
        return this;
    }

    public LoadToast setTranslationY(int y) {
        view.setTranslationY(y);
        return this;
    }

    public LoadToast setTextColor(int color) {
        view.setTextColor(color);
        return this;
    }

    public LoadToast setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    // There is no progress spinner to colour.
    public LoadToast setProgressColor(int color) {
        return this;
    }

    public void show() {
        if (view.getParent() == null && context instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    public void success() {
        view.setText("\u2713 " + text);
    }

    public void error() {
        view.setText("\u2717 " + text);
    }
}
