package com.calvimex.arabic.databinding;

import android.view.View;

public abstract class BaseContentBinding extends android.databinding.ViewDataBinding  {

    public final CategoryItemBinding content;

    /**
     * Stores the included CategoryItemBinding and passes it to setContainedBinding, so subclasses share one field.
     */
    protected BaseContentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CategoryItemBinding content) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        setContainedBinding(this.content);
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

}
