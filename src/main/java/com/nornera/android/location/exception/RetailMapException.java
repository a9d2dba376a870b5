/*
 * API exception for retail map errors, with a shared handler that turns a retail map error code
 * into a thrown exception. The handler claims only the category "retail_map"; handle throws
 * RetailMapNotFoundException or RetailMapImageNotFoundException for their two codes, and a plain
 * RetailMapException with an empty message for any other code.
 */
package com.nornera.android.location.exception;

import com.nornera.android.core.exception.ErrorHandler;
import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.core.exception.NorneRaException;

public class RetailMapException extends NorneRaAPIException
{

  protected static final String RETAIL_MAP = "retail_map";
  protected static final String RETAIL_MAP_NOT_FOUND_ERROR = "retail_map.not_found";
  protected static final String RETAIL_MAP_VECTOR_IMAGE_FOUND_ERROR = "retail_map.vector_image_not_found";

  private static final long serialVersionUID = 7831428233871175099L;

  public static final ErrorHandler ERROR_HANDLER = new ErrorHandler()
  {

    @Override
    public boolean shouldHandler(String error)
    {
      return error.equals(RETAIL_MAP);
    }

    @Override
    public void handle(String specificError) throws NorneRaException
    {
      // A switch on a null String throws NullPointerException, so the specific code must be
      // non-null; matching is exact and case-sensitive.
      switch (specificError)
      {
        case RETAIL_MAP_NOT_FOUND_ERROR:
          throw new RetailMapNotFoundException("Retail map not found");
        case RETAIL_MAP_VECTOR_IMAGE_FOUND_ERROR:
          throw new RetailMapImageNotFoundException("RetailMap image not found");
        default:
          throw new RetailMapException("");
      }
    }

  };

  public RetailMapException(String msg)
  {
    super(msg);
  }

  public RetailMapException(String msg, Exception e)
  {
    super(msg, e);
  }

}
