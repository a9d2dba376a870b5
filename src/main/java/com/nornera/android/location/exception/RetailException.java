/*
 * API exception for retail errors, with a shared handler that turns a retail error code into a
 * thrown exception. The handler claims only the category "retail"; handle throws
 * RetailNotFoundException for "retail.not_found" and a plain RetailException for any other code,
 * both with empty messages.
 */
package com.nornera.android.location.exception;

import com.nornera.android.core.exception.ErrorHandler;
import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.core.exception.NorneRaException;

public class RetailException extends NorneRaAPIException
{

  protected static final String RETAIL = "retail";
  protected static final String RETAIL_NOT_FOUND_ERROR = "retail.not_found";

  private static final long serialVersionUID = 7831428233871175099L;

  public static final ErrorHandler ERROR_HANDLER = new ErrorHandler()
  {

    @Override
    public boolean shouldHandler(String error)
    {
      // Exact, case-sensitive match; a null category throws NullPointerException here.
      return error.equals(RETAIL);
    }

    @Override
    public void handle(String specificError) throws NorneRaException
    {
      if (specificError.equals(RETAIL_NOT_FOUND_ERROR))
      {
        throw new RetailNotFoundException("");
      }
      else
      {
        throw new RetailException("");
      }
    }

  };

  public RetailException(String msg)
  {
    super(msg);
  }

  public RetailException(String msg, Exception e)
  {
    super(msg, e);
  }

}
