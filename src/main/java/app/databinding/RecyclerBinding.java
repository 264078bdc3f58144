package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The layout root is itself the only list, so both fields point to the same RecyclerView.
 */
public final class RecyclerBinding implements ViewBinding {

    public final RecyclerView rootList;

    public final RecyclerView contentList;

    public RecyclerBinding(RecyclerView rootView, RecyclerView contentList) {
        this.rootList = rootView;
        this.contentList = contentList;
    }

    @Override
    public final View getRoot() {
        return rootList;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(2131558605, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the list.
        RecyclerView recyclerContent = (RecyclerView) rootView;

        // The same object is passed twice, so anything set through contentList also changes the
        // view that getRoot() returns.
        return new RecyclerBinding(recyclerContent, recyclerContent);
    }
}
