package com.nornera.android.core.models;

/**
 * A width and a height.
 */
public class Size
{
    public float width;
    public float height;

    public Size()
    {
    }

    public Size(float width, float height)
    {
        set(width, height);
    }

    public void set(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    public float getWidth()
    {
        return width;
    }

    public float getHeight()
    {
        return height;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof Size))
        {
            return false;
        }
        Size size = (Size) o;
        return Float.compare(size.width, width) == 0 && Float.compare(size.height, height) == 0;
    }

    @Override
    public int hashCode()
    {
        return 31 * Float.floatToIntBits(width) + Float.floatToIntBits(height);
    }

    @Override
    public String toString()
    {
        return width + "x" + height;
    }
}
