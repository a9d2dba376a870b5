package com.nornera.android.core.serialization.json;

import android.util.Log;

import com.nornera.android.core.Environment;
import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.log.Logger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the fields marked with {@link JsonField} to and from JSON by reflection. Supported types:
 * primitives and their boxes, String, nested JsonableModels and Lists of JsonableModels. A key
 * absent from the JSON leaves its field unchanged.
 */
public abstract class JsonableModel implements Jsonable
{
    private static final String TAG = Logger.makeTag(JsonableModel.class);

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface JsonField
    {
        String key();
    }

    public JsonableModel()
    {
    }

    @Override
    public void parseFromJSON(JSONObject json) throws InvalidMappingException
    {
        if (json == null)
        {
            throw new InvalidMappingException("Null JSON for " + getClass().getSimpleName());
        }
        for (Field field : jsonFields(getClass()))
        {
            String key = field.getAnnotation(JsonField.class).key();
            if (!json.has(key))
            {
                continue;
            }
            try
            {
                field.set(this, fromJson(field, json.isNull(key) ? null : json.get(key)));
            }
            catch (InvalidMappingException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new InvalidMappingException("Invalid value for key '" + key + "' of " + getClass().getSimpleName(), e);
            }
        }
    }

    @Override
    public JSONObject parseToJSON() throws InvalidMappingException
    {
        JSONObject json = new JSONObject();
        for (Field field : jsonFields(getClass()))
        {
            String key = field.getAnnotation(JsonField.class).key();
            try
            {
                Object value = field.get(this);
                if (value instanceof JsonableModel)
                {
                    value = ((JsonableModel) value).parseToJSON();
                }
                else if (value instanceof List)
                {
                    value = JsonReflector.parseCollectionToJSONArray((List<? extends JsonableModel>) value);
                }
                else if (value instanceof Float || value instanceof Double)
                {
                    double number = ((Number) value).doubleValue();
                    // JSON has no NaN or infinity, so such a value is left out.
                    if (Double.isNaN(number) || Double.isInfinite(number))
                    {
                        continue;
                    }
                    value = number;
                }
                json.put(key, value);
            }
            catch (InvalidMappingException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new InvalidMappingException("Cannot write key '" + key + "' of " + getClass().getSimpleName(), e);
            }
        }
        return json;
    }

    private static List<Field> jsonFields(Class<?> clazz)
    {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != JsonableModel.class; c = c.getSuperclass())
        {
            for (Field field : c.getDeclaredFields())
            {
                if (field.isAnnotationPresent(JsonField.class) && !Modifier.isStatic(field.getModifiers()))
                {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object fromJson(Field field, Object value) throws Exception
    {
        Class<?> type = field.getType();
        if (Environment.JSON_REFLECTION_DEBUG)
        {
            Log.d(TAG, "Mapping " + field.getName() + " (" + type.getSimpleName() + ") from " + value);
        }
        if (value == null)
        {
            if (type.isPrimitive())
            {
                throw new InvalidMappingException("Null value for primitive field " + field.getName());
            }
            return null;
        }
        if (type == String.class)
        {
            return value.toString();
        }
        if (type == int.class || type == Integer.class)
        {
            return toNumber(value).intValue();
        }
        if (type == long.class || type == Long.class)
        {
            return toNumber(value).longValue();
        }
        if (type == float.class || type == Float.class)
        {
            return toNumber(value).floatValue();
        }
        if (type == double.class || type == Double.class)
        {
            return toNumber(value).doubleValue();
        }
        if (type == boolean.class || type == Boolean.class)
        {
            if (value instanceof Boolean)
            {
                return value;
            }
            if ("true".equalsIgnoreCase(value.toString()) || "false".equalsIgnoreCase(value.toString()))
            {
                return Boolean.parseBoolean(value.toString());
            }
            throw new InvalidMappingException("Not a boolean: " + value);
        }
        if (JsonableModel.class.isAssignableFrom(type))
        {
            if (!(value instanceof JSONObject))
            {
                throw new InvalidMappingException("Not an object: " + value);
            }
            JsonableModel model = (JsonableModel) newInstance(type);
            model.parseFromJSON((JSONObject) value);
            return model;
        }
        if (List.class.isAssignableFrom(type) && field.getGenericType() instanceof ParameterizedType)
        {
            if (!(value instanceof JSONArray))
            {
                throw new InvalidMappingException("Not an array: " + value);
            }
            Class elementType = (Class) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            return JsonReflector.parseCollectionFromJSONArray((JSONArray) value, elementType, new ArrayList());
        }
        throw new InvalidMappingException("Unsupported field type " + type.getName() + " of " + field.getName());
    }

    private static Number toNumber(Object value) throws InvalidMappingException
    {
        if (value instanceof Number)
        {
            return (Number) value;
        }
        try
        {
            return Double.valueOf(value.toString());
        }
        catch (NumberFormatException e)
        {
            throw new InvalidMappingException("Not a number: " + value, e);
        }
    }

    static Object newInstance(Class<?> type) throws InvalidMappingException
    {
        try
        {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        }
        catch (Exception e)
        {
            throw new InvalidMappingException("No usable no-argument constructor in " + type.getName(), e);
        }
    }
}
