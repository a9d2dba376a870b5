// Shared helper of the ad-network stand-ins (no outside SDK): reads the ad a request asks for from its id.
package stubads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A stand-in network answers a load with the ad that the request's placement or unit id describes,
 * as a query string: {@code title=..&text=..&icon=<url>&image=<url>&rating=4.5&cta=..&click=<url>},
 * or with a failure when it holds {@code fail=<reason>}. An id without '=' is the title. A field
 * left out is null (text: the targeting the network was given; rating: 0).
 */
public final class AdSpec {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String title;
    public final String text;
    public final String icon;
    public final String image;
    public final double rating;
    public final String cta;
    public final String click;
    public final String fail;
    private final Map<String, String> fields;

    private AdSpec(Map<String, String> fields, String targeting) {
        this.fields = fields;
        title = fields.get("title");
        text = fields.containsKey("text") ? fields.get("text") : targeting;
        icon = fields.get("icon");
        image = fields.get("image");
        rating = fields.containsKey("rating") ? Double.parseDouble(fields.get("rating")) : 0;
        cta = fields.get("cta");
        click = fields.get("click");
        fail = fields.get("fail");
    }

    public static AdSpec parse(String id, String targeting) {
        Map<String, String> fields = new HashMap<>();
        if (id != null && !id.contains("=")) {
            fields.put("title", id);
        } else if (id != null) {
            try {
                for (String pair : id.split("&")) {
                    int eq = pair.indexOf('=');
                    fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return new AdSpec(fields, targeting);
    }

    public String get(String key) {
        return fields.get(key);
    }

    /** Runs the action (later, on the main thread) once the view is attached to a window. */
    public static void whenOnScreen(View view, final Runnable action) {
        if (view.isAttachedToWindow()) {
            post(action);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    post(action);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /** Network callbacks arrive later, on the main thread. */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
