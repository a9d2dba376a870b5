/*
 * Contract for factories that build a T from a LocationRequest, on top of ConstructorFactory.
 */
package com.nornera.android.location.private_;

import com.nornera.android.core.util.ConstructorFactory;
import com.nornera.android.location.LocationRequest;

public interface LocationFactory<T> extends ConstructorFactory
{

    public T create (LocationRequest request);

}
