/*
 * A Runnable that builds a RemoteDocument from a URL string and passes it to the subclass's
 * onDocumentLoaded, on whichever thread runs it. A malformed URL, or any exception from loading or
 * from the handler, is printed and swallowed.
 */
package com.calvimex.arabic.fetch;

import com.calvimex.arabic.player.RemoteDocument;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class UrlFetchTask implements Runnable {

    RemoteDocument document;
    private final String url;

    public UrlFetchTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(this.url);

            document = new RemoteDocument(url);
            // This line is reached only after the document was built without an exception.
            onDocumentLoaded(document);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onDocumentLoaded(RemoteDocument document);
}
