/*
 * Inflates layouts through data binding, first with the default configuration and then with large
 * landscape qualifiers. It checks that each resource variant produces its own binding class, while
 * the shared fields, the header title, the content and the action button, stay filled.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.calvimex.arabic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Returns whatever binding DataBindingUtil creates, cast to the caller's declared type; a
     * mismatch fails at the assignment.
     */
    private static <T extends android.databinding.ViewDataBinding> T inflate(int layout) {
        // Inflated in the app's theme, as its activities do.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light));
        return DataBindingUtil.inflate(inflater, layout, null, false);
    }

    @Test
    public void eachLayoutVariantInflatesThroughItsOwnBinding() {
        YoutubeDetailsBinding details = inflate(R.layout.activity_movies_details);
        assertTrue(details instanceof YoutubeDetailsBindingImpl);
        assertNotNull(details.moviesDetailsHeader.titleText);
        assertNotNull(details.contentMoviesDetails);
        BaseContentBinding download = inflate(R.layout.fragment_download);
        assertTrue(download instanceof ContentDownloadBinding);
        assertTrue(download.content instanceof ContentFunPortraitBinding);
        // Both download variants give the action button the same id, so code that finds it by id
        // sees it in either configuration.
        assertEquals(R.id.btnDownloadMainApp, download.content.actionButton.getId());
        // content_download on its own inflates to the portrait content binding.
        assertTrue(inflate(R.layout.content_download) instanceof ContentFunPortraitBinding);

        // Adds large and land to the current qualifiers, so every later inflation in this test
        // picks those resource variants.
        RuntimeEnvironment.setQualifiers("+large-land");
        details = inflate(R.layout.activity_movies_details);
        assertTrue(details instanceof YoutubeDetailsBindingSwImpl);
        assertNotNull(details.moviesDetailsHeader.titleText);
        assertNotNull(details.contentMoviesDetails);
        download = inflate(R.layout.fragment_download);
        assertTrue(download instanceof ContentDownloadFragmentBinding);
        assertTrue(download.content instanceof ContentFunLandscapeBinding);
        assertEquals(R.id.btnDownloadMainApp, download.content.actionButton.getId());
        assertTrue(inflate(R.layout.content_download) instanceof ContentFunLandscapeBinding);
    }
}
