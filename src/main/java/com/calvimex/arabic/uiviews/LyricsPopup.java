/*
 * Shows a lyrics web search for a keyword inside a centred, focusable popup. show inflates and
 * binds the layout, pre-fills the search field, registers this object as editor and click
 * listener, starts the load and then opens the popup; an editor action reloads with the typed text
 * and the close button dismisses the popup. The binding, view and popup fields are set in show and
 * read by those callbacks, so show must run first.
 */
package com.calvimex.arabic.uiviews;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.databinding.PopupWebviewBinding;

public class LyricsPopup implements View.OnClickListener, TextView.OnEditorActionListener {
    private PopupWindow popupWindow;
    private PopupWebviewBinding binding;
    private View popupView;

    public void show(Context context, String lyricsKeyword) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The context must be an Activity because of this cast; its display size sets the popup
        // size.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        popupView = inflater.inflate(R.layout.popup_webview, null);
        binding = DataBindingUtil.bind(popupView);
        binding.songInputLayout.getEditText().setText(lyricsKeyword);
        binding.songInputLayout.getEditText().setOnEditorActionListener(this);
        binding.closeLyricsButton.setOnClickListener(this);
        loadLyrics(lyricsKeyword);
        // create a focusable PopupWindow with the given layout and correct size
        popupWindow = new PopupWindow(
                popupView,
                (int) (size.x * 0.85),
                (int) (size.y * 0.90),
                true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // show the popup window
        // which view you pass in doesn't matter, it is only used for the window token
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * The keyword comes from show or from the edit text and is inserted into the query URL encoded
     * by String.format.
     */
    private void loadLyrics(String keyword) {
        WebView webView = (WebView) popupView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Every call installs fresh clients that replace the previous ones, so repeated searches
        // do not stack callbacks.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (progress < 100) {
                    binding.container.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(progress);
                }
                // The progress overlay fades as loading advances: progress 40 gives alpha 0.5 and
                // progress 80 gives 0.
                float alphaVal = 1 - (progress / 80f);
                Log.d("WebVProg", "onProgressChanged: " + alphaVal);
                binding.container.setAlpha(alphaVal);
                binding.progressBar.setProgress(progress);
                if (progress == 100) {
                    binding.container.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Finishing a page also hides the overlay, independent of the last progress value
                // reported.
                binding.container.setVisibility(View.GONE);
            }
        });
        // Uri.encode escapes the keyword, so spaces and reserved characters are percent-encoded
        // inside the query.
        webView.loadUrl(String.format("http://www.duckduckgo.com/?q=!ducky+%s lyrics", Uri.encode(keyword)));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action reloads, whatever the actionId; returning false leaves the event
        // unconsumed so default handling still runs.
        if (v.getText() != null) {
            loadLyrics(v.getText().toString());
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the close id is handled; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.iBtn_CloseLyrics:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
        }
    }
}
