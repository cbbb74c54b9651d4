package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding for layout-large/content_download.xml: the same views as the default layout.
 */
public class ContentFunLandscapeBinding extends ContentFunPortraitBinding {

    public ContentFunLandscapeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
