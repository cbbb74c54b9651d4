package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for content_home: the home pager above the persistent player, laid out as lipsync_content.
 */
public class ContentHomeBinding extends LipsyncContentBinding {

    public ContentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ContentHomeBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/content_home_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ContentHomeBinding(bindingComponent, root);
    }
}
