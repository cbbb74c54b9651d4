package com.calvimex.arabic.databinding;

import android.view.View;

public abstract class BaseContentBinding extends android.a.m  {

    public final CategoryItemBinding content;

    /**
     * Stores the included CategoryItemBinding and passes it to b, so subclasses share one field.
     */
    protected BaseContentBinding(android.a.d bindingComponent, View root, int localFieldCount
        , CategoryItemBinding content) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        b(this.content);
    }

}
