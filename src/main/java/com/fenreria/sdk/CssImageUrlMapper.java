/*
 * RxJava mapper over [url, local path] pairs that also fetches the images a downloaded stylesheet
 * refers to. When the url ends in .css, the file is read as UTF-8 and scanned for background
 * url(...) references. Each reference is resolved against baseUrl and duplicates are dropped. The
 * result merges the original pair with those images fetched through ResourceFetchFunction. Other
 * pairs, unreadable files and sheets with no references pass through as a single item.
 */
package com.fenreria.sdk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

import org.apache.commons.io.IOUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CssImageUrlMapper implements Function {

   
    public final ResourceLoader loader;

    public final String baseUrl;

    public CssImageUrlMapper(ResourceLoader loader, String baseUrl) {
        this.loader = loader;
        this.baseUrl = baseUrl;
    }

    @Override
    public final Object apply(Object obj) { 

        String[] entry = (String[]) obj;
        String url = entry[0];
        String path = entry[1];
        if (url.endsWith(".css")) {
            Collection hashSet = new HashSet();
            String css = null;
            FileInputStream fileInputStream = null;
      
            try {
                fileInputStream = new FileInputStream(path);
                css = IOUtils.toString(fileInputStream, "UTF-8");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }

            if (css != null) {
                // Collect the image URLs referenced by CSS background rules
                Matcher matcher = Pattern.compile("background(?:-image)?:\\s*url\\(([^)]+)\\)").matcher(css);
                while (matcher.find()) {
                    String resolveUrl;
                    String group = matcher.group(1);
                    // The capture is the raw text between the parentheses, so "background:
                    // url(img/a.png)" gives "img/a.png"; it is kept only when
                    // ResourceLoader.resolveUrl returns non-null.
                    if (!(group == null || group.length() <= 0 || (resolveUrl = ResourceLoader.resolveUrl(this.baseUrl, group)) == null)) {
                        hashSet.add(resolveUrl);
                    }
                }
            }

            hashSet.toString();
            Thread.currentThread().getName();
            if (hashSet.size() > 0) {
                Observable images = Observable.fromArray((String[]) hashSet.toArray(new String[0])).flatMap(new ResourceFetchFunction(this.loader));
                // flatMap with a concurrency of 2 subscribes to both sources at once, so the pair
                // and the image results arrive interleaved.
                return Observable.fromArray(new ObservableSource[]{Observable.just(entry), images}).flatMap((Function) Functions.identity(), 2);
            }
 
        }
        return Observable.just(entry);
    }
}
