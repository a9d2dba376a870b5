/*
 * Runs HTTP requests with a per-thread Apache client whose cookies live in one shared store, and
 * saves those cookies to app-private storage. The first call to execute loads the saved cookies.
 * Every call, whether it succeeds or throws, then queues a task on a single background thread.
 * That task drops expired cookies, writes a snapshot to the file and mirrors each cookie into
 * CookieBridge. The cookie store object is the lock that guards both reading and rewriting this
 * state.
 */
package com.nordenor.android.sdk.managers;

import android.content.Context;

import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.util.Util;
import com.nordenor.android.sdk.view.AbstractAdClientView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpFacade {

	/**
	 * Read only when a thread builds its client, so a change reaches threads that have not made a
	 * request yet but not clients already created.
	 */
	private static int defaultHttpTimeout = 2500;
	private static final String COOKIES_FILENAME = "cookies.storage";
	/**
	 * A single worker runs cookie saves in submission order, so two writes of the file never
	 * overlap.
	 */
	private static final ExecutorService saveExecutor = Executors.newSingleThreadExecutor();
	private static final CookieStore cookieStore = new BasicCookieStore();
	/**
	 * Set under the class lock in ensureCookiesLoaded and stays true even when loading failed, so
	 * the file is read at most once per process.
	 */
	private static boolean cookiesLoaded;

	public static int getDefaultHttpTimeout() {
		return defaultHttpTimeout;
	}

	public static void setDefaultHttpTimeout(int defaultHttpTimeout) {
		HttpFacade.defaultHttpTimeout = defaultHttpTimeout;
	}

	// One DefaultHttpClient per thread, all sharing the same cookie store
	private static final ThreadLocal<DefaultHttpClient> clientHolder = new ThreadLocal<DefaultHttpClient>() {
		@Override
		protected DefaultHttpClient initialValue() {
			return createClient();
		}

		// Both connect and read timeouts take defaultHttpTimeout as it stands at creation time,
		// for example 2500 ms unless it was changed.
		protected DefaultHttpClient createClient() {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, defaultHttpTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, defaultHttpTimeout);

			DefaultHttpClient client = new DefaultHttpClient(httpParameters);

			client.setCookieStore(cookieStore);

			client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, AbstractAdClientView.getUserAgent());
			return client;
		}
	};

	/**
	 * Returns the response body as a string, or an empty string when the response has no entity;
	 * I/O errors reach the caller only after the save task has been queued.
	 */
	public static String execute(Context context, HttpUriRequest req) throws IOException {
		ensureCookiesLoaded(context);
		try {
			DefaultHttpClient client = clientHolder.get();
			return client.execute(req, new ResponseHandler<String>() {
				@Override
				public String handleResponse(HttpResponse response)
						throws ClientProtocolException, IOException {
					if (response.getEntity() == null)
						return "";
					InputStream inputStream = response.getEntity().getContent();
					try {
						return Util.inputStreamToString(inputStream);
					} finally {
						inputStream.close();
					}
				}
			});
		} finally {
				// Queued in finally, so cookies are saved even when the request failed. Holding
				// the lock keeps the clear, save and mirror steps from interleaving with
				// restoreCookies.
				saveExecutor.execute(new Runnable() {
					@Override
					public void run() {
						synchronized (cookieStore) {
							cookieStore.clearExpired(new Date());
							saveCookies(context);
							// The bridge is emptied first so that cookies just dropped as expired
							// vanish from it too.
							CookieBridge.clear();
							for (Cookie cookie : cookieStore.getCookies()) {
								CookieBridge.setCookie(cookie.getDomain(), cookie.getName() + "=" + cookie.getValue());
							}
						}
					}
				});
		}
	}

	private static synchronized void ensureCookiesLoaded(Context context) {
		if (!cookiesLoaded) {
			loadCookies(context);
			cookiesLoaded = true;
		}
	}

	private static void loadCookies(Context context) {
		try {
			// A missing file is the normal first-run case and is only logged at debug level. Any
			// other failure, such as a stored object of another class, is logged as a warning and
			// ends the load.
			FileInputStream fis = context.openFileInput(COOKIES_FILENAME);
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				AdClientCookieStore store = (AdClientCookieStore) ois.readObject();
				restoreCookies(store);
			} finally {
				fis.close();
			}
		} catch (FileNotFoundException e) {
			AdClientLog.d("AdClientSDK", "No cookies storage", e);
			// ignore, no file
		} catch (Exception e) {
			AdClientLog.w("AdClientSDK", "Error loading cookies", e);
		}
	}

	private static void saveCookies(Context context) {
		try {
			// MODE_PRIVATE replaces any earlier file content with the current snapshot.
			FileOutputStream fos = context.openFileOutput(COOKIES_FILENAME, Context.MODE_PRIVATE);
			try {
				ObjectOutputStream ob = new ObjectOutputStream(fos);
				try {
					ob.writeObject(snapshotCookies());
				} finally {
					ob.close();
				}
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			AdClientLog.w("AdClientSDK", "Error saving cookies", e);
		}
	}

	private static AdClientCookieStore snapshotCookies() {
		// Copies the cookies under the lock so serialization works on a stable list rather than
		// the live store.
		AdClientCookieStore snapshot = new AdClientCookieStore();
		synchronized (cookieStore) {
			for (Cookie cookie : cookieStore.getCookies()) {
				snapshot.addCookie(cookie);
			}
		}
		return snapshot;
	}

	private static void restoreCookies(AdClientCookieStore store) {
		if (store == null)
			return;
		List<SerializableCookie> cookies = store.getCookies();
		if (cookies == null)
			return;
		// Restored cookies are added to whatever the store already holds, and the bridge is then
		// rebuilt from the merged set.
		synchronized (cookieStore) {
			for (SerializableCookie cookie : cookies) {
				cookieStore.addCookie(cookie.toCookie());
			}
			CookieBridge.clear();
			for (Cookie cookie : cookieStore.getCookies()) {
				CookieBridge.setCookie(cookie.getDomain(), cookie.getName() + "=" + cookie.getValue());
			}
		}
	}

}
