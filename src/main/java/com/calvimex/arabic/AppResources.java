package com.calvimex.arabic;

/**
 * Names for the app's styleable arrays that the custom views read, aliasing the generated R.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class Styleable {

        /** TextViewHelvatica attrs: index 0 bold, index 1 italic. */
        public static final int[] textViewHelvatica = R.styleable.TextViewHelvatica;

        private Styleable() {
        }
    }
}
