package com.nornera.android.core;

/**
 * A module carries two independent states: a valid flag and an active flag. isValidAndInvalidate
 * returning true means that call was the one that invalidated the module.
 */
public interface Module
{

    /**
     * Checks if the module is valid.
     *
     * @return true if it is valid.
     */
    boolean isValid();

    /**
     * Verifies if a module is valid and invalidates it.
     *
     * @return true if it was valid.
     */
    boolean isValidAndInvalidate();

    /**
     * Sets the module as inactive.
     */
    void setInactive();

    /**
     * Sets the module as active.
     */
    void setActive();

    /**
     * Checks if the module is active.
     *
     * @return true if it is active.
     */
    boolean isActive();

    /**
     * Sets the module as invalid.
     */
    void setInvalid();

    /**
     * Sets the module as valid.
     */
    void setValid();

    /**
     * Checks if this module requires initialization.
     *
     * @return true if it requires initialization.
     */
    boolean requiresInitialization();

}
