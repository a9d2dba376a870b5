/*
 * Builds and starts asynchronous requests for retails, retail images and thumbnails, retail maps,
 * map images, stores and navigation graphs. Most methods store the context in AppContext and hand
 * an anonymous builder to Communication.executeAsync. That builder creates the request params,
 * converts the response bytes into models and supplies authentication from the maps credentials.
 * The two image methods instead call RequestApi.requestBitmap directly. Errors in the builder
 * requests go through one shared handler manager that holds the retail and retail-map error
 * handlers.
 */
package com.nornera.android.location.private_;

import android.content.Context;
import android.graphics.Bitmap;

import com.nornera.android.core.AppContext;
import com.nornera.android.core.RequestApi;
import com.nornera.android.core.communication.AuthRequestBuilder;
import com.nornera.android.core.communication.Communication;
import com.nornera.android.core.communication.DataConverter;
import com.nornera.android.core.communication.Request;
import com.nornera.android.core.communication.builders.SimpleHttpRequestBuilder;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.requests.params.JsonRequestParams;
import com.nornera.android.core.communication.util.CacheConfig;
import com.nornera.android.core.communication.util.HttpUtils;
import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.locale.LocaleHelper;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.exception.RetailException;
import com.nornera.android.location.exception.RetailMapException;
import com.nornera.android.location.models.Retail;
import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.models.Store;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

public class LocationRequests
{

  private static final String TAG = Logger.makeTag(LocationRequests.class);

  /**
   * Shared by every builder here, and the static block registers its two handlers once, when the
   * class loads.
   */
  private static final ErrorHandlerManager errorHandlerManager = new ErrorHandlerManager();

  static
  {
    errorHandlerManager.addErrorHandler(RetailException.ERROR_HANDLER);
    errorHandlerManager.addErrorHandler(RetailMapException.ERROR_HANDLER);
  }

  public static Request requestRetails(Context context, final RequestListener<List<Retail>> requestListener)
  {
    // The builder methods run later and read the context back from AppContext instead of capturing
    // the argument.
    AppContext.set(context);
    SimpleHttpRequestBuilder<List<Retail>> builder = new LocationRequestBuilder<List<Retail>>(errorHandlerManager)
    {

      @Override
      public HttpRequestParams build() throws Throwable
      {
        // Session setup happens inside build, each time the params are built.
        SessionInitializer.initialize(AppContext.get());
        return new JsonRequestParams(AppContext.get(), ApiEndpoints.getRetailsQuery());
      }

      @Override
      public List<Retail> convert(byte[] response) throws Throwable
      {
        return parseRetails(response);
      }

      // Each builder in this class authenticates with the maps credentials through the base
      // authentication builder.
      @Override
      public AuthRequestBuilder<?> getAuthenticationBuilder()
      {
        return Communication.getBaseAuthenticationBuilder(AppContext.get(), LocationInstances.getMapsCredentials(AppContext.get()));
      }

      public List<Retail> parseRetails(byte[] response) throws Throwable
      {
        JSONObject jsonData = DataConverter.JSON.convert(response);

        // Expects a top-level "retails" array; if it is missing, getJSONArray throws a
        // JSONException out of convert.
        return Retail.parseListFromJSONArray(jsonData.getJSONArray("retails"));
      }
    };

    // Request.get wraps what executeAsync returns, so callers get a Request handle.
    return Request.get(Communication.executeAsync(builder, requestListener));
  }

  public static Request requestRetailImage(Context context, String url, RequestListener<Bitmap> requestListener)
  {
    // Image requests skip the builder, and the endpoint URL is passed twice to requestBitmap along
    // with the maps credentials.
    RestfulMethod restfulMethod = ApiEndpoints.getRetailImageQuery(url);

    return RequestApi.requestBitmap(context, restfulMethod.getUrl(), requestListener, restfulMethod.getUrl(), LocationInstances.getMapsCredentials(context));
  }

  public static Request requestRetailImageThumbnail(Context context, String retailId, RequestListener<Bitmap> requestListener)
  {
    // The id is checked on the calling thread before any request is made, unlike the builders
    // below, which validate inside build.
    Validator.notNullNorEmpty(retailId, "Retail Id");

    RestfulMethod restfulMethod = ApiEndpoints.getRetailThumbQuery(retailId);

    return RequestApi.requestBitmap(context, restfulMethod.getUrl(), requestListener, restfulMethod.getUrl(), LocationInstances.getMapsCredentials(context));
  }

  public static Request requestMaps(Context context, final String retailId, final RequestListener<List<RetailMap>> requestListener)
  {
    AppContext.set(context);

    SimpleHttpRequestBuilder<List<RetailMap>> builder = new LocationRequestBuilder<List<RetailMap>>(errorHandlerManager)
    {

      @Override
      public HttpRequestParams build() throws Throwable
      {

        SessionInitializer.initialize(AppContext.get());
        return new JsonRequestParams(AppContext.get(), ApiEndpoints.getRetailMapsQuery(retailId));
      }

      @Override
      public List<RetailMap> convert(byte[] response) throws Throwable
      {
        return parseRetailMaps(response);
      }

      @Override
      public AuthRequestBuilder<?> getAuthenticationBuilder()
      {
        return Communication.getBaseAuthenticationBuilder(AppContext.get(), LocationInstances.getMapsCredentials(AppContext.get()));
      }

      public List<RetailMap> parseRetailMaps(byte[] response) throws Throwable
      {
        JSONObject jsonData = DataConverter.JSON.convert(response);

        // Expects the maps under a "retail_maps" array.
        return RetailMap.parseListFromJSONArray(jsonData.getJSONArray("retail_maps"));
      }
    };

    return Request.get(Communication.executeAsync(builder, requestListener));
  }

  public static Request requestMapImage(Context context, final String retailId, final String retailMapId, final boolean useCache, final RequestListener<RetailMapImage> requestListener)
  {
    AppContext.set(context);

    SimpleHttpRequestBuilder<RetailMapImage> builder = new LocationRequestBuilder<RetailMapImage>(errorHandlerManager)
    {

      @Override
      public HttpRequestParams build() throws Throwable
      {
        Validator.notNullNorEmpty(retailId, "Retail Id");
        Validator.notNullNorEmpty(retailMapId, "RetailMap Id");

        RestfulMethod restfulMethod = ApiEndpoints.getRetailMapSvgQuery(retailId, retailMapId);

        // Uses plain HttpRequestParams rather than JsonRequestParams because the response is kept
        // as image bytes, not parsed as JSON.
        HttpRequestParams httpRequestParams = new HttpRequestParams(AppContext.get(), restfulMethod.getUrl());
        httpRequestParams.setHeaders(HttpUtils.getHeaderGroupForAnything());

        // With useCache set, the DEFAULT cache type is used; without it, FORCE_UPDATE is used.
        // Both cases are keyed on the same URL.
        if (useCache)
        {
          httpRequestParams.setCacheConfig(new CacheConfig(restfulMethod.getUrl(), CacheConfig.Type.DEFAULT));
        }
        else
        {
          httpRequestParams.setCacheConfig(new CacheConfig(restfulMethod.getUrl(), CacheConfig.Type.FORCE_UPDATE));
        }

        return httpRequestParams;
      }

      @Override
      public RetailMapImage convert(byte[] response) throws Throwable
      {
        return parseRetailMapSvg(response);
      }

      @Override
      public AuthRequestBuilder<?> getAuthenticationBuilder()
      {
        return Communication.getBaseAuthenticationBuilder(AppContext.get(), LocationInstances.getMapsCredentials(AppContext.get()));
      }

      public RetailMapImage parseRetailMapSvg(byte[] response) throws Throwable
      {
        // The whole response byte array is wrapped as-is, with no parsing.
        return new RetailMapImage(response);
      }
    };

    return Request.get(Communication.executeAsync(builder, requestListener));
  }

  public static Request requestStores(Context context, final String retailId, final Locale locale, final RequestListener<List<Store>> requestListener)
  {
    AppContext.set(context);
    SimpleHttpRequestBuilder<List<Store>> builder = new LocationRequestBuilder<List<Store>>(
        errorHandlerManager)
    {

      @Override
      public HttpRequestParams build() throws Throwable
      {
        Validator.notNullNorEmpty(retailId, "retail id");
        // The locale is required because it is sent as the "locale" URL parameter, in string form
        // from LocaleHelper.
        Validator.notNull(locale, "Locale");

        SessionInitializer.initialize(AppContext.get());
        JsonRequestParams params = new JsonRequestParams(AppContext.get(),
            ApiEndpoints.getAreasQuery(retailId));
        params.addUrlParam("locale", LocaleHelper.localeToString(locale));
        return params;
      }

      @Override
      public List<Store> convert(byte[] response) throws Throwable
      {
        return parseStores(response);
      }

      public List<Store> parseStores(byte[] response) throws Throwable
      {
        JSONObject jsonData = DataConverter.JSON.convert(response);

        // Stores are read from the response's "areas" array.
        return Store.parseListFromJSONArray(
            jsonData.getJSONArray("areas"));
      }

      @Override
      public AuthRequestBuilder<?> getAuthenticationBuilder()
      {
        return Communication.getBaseAuthenticationBuilder(AppContext.get(), LocationInstances.getMapsCredentials(AppContext.get()));
      }

    };

    return Request.get(Communication.executeAsync(builder, requestListener));
  }

  public static Request requestGraph(final Context context, final String retailId, final RequestListener<Graph<MapNode>> requestListener)
  {
    AppContext.set(context);
    SimpleHttpRequestBuilder<Graph<MapNode>> builder = new LocationRequestBuilder<Graph<MapNode>>(errorHandlerManager)
    {

      @Override
      public HttpRequestParams build() throws Throwable
      {
        Validator.notNullNorEmpty(retailId, "retail id");

        SessionInitializer.initialize(AppContext.get());
        RestfulMethod restfulMethod = ApiEndpoints.getNavigationGraphQuery(retailId);

        JsonRequestParams jsonRequestParams = new JsonRequestParams(AppContext.get(), restfulMethod);
        // The graph response is cached under its URL with the default cache type.
        jsonRequestParams.setCacheConfig(new CacheConfig(restfulMethod.getUrl(), CacheConfig.Type.DEFAULT));

        return jsonRequestParams;
      }

      @Override
      public Graph<MapNode> convert(byte[] response) throws Throwable
      {
        return parseNavigationGraph(response);
      }

      public Graph<MapNode> parseNavigationGraph(byte[] response) throws Throwable
      {
        JSONObject jsonData = DataConverter.JSON.convert(response);

        // Parsing takes two passes: the nodes are first read from the JSON, then buildGraph turns
        // that list into graph nodes, which are wrapped in a Graph.
        List<MapNode> parsedNodes = MapNode.parseNodes(jsonData);
        List<GraphNode<MapNode>> graphNodeList = MapNode.buildGraph(parsedNodes);

        return new Graph<>(graphNodeList);
      }

      @Override
      public AuthRequestBuilder<?> getAuthenticationBuilder()
      {
        return Communication.getBaseAuthenticationBuilder(AppContext.get(), LocationInstances.getMapsCredentials(AppContext.get()));
      }

    };

    return Request.get(Communication.executeAsync(builder, requestListener));
  }

}
