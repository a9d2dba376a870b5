/*
 * Ranks the location modes by a fixed integer priority, from POWER_SAVING at 0 up to
 * SMART_TRACKING at 4, and gives each a display label through toString.
 */
package com.nornera.android.location.private_;

public enum LocationType
{

    POWER_SAVING(0),
    COARSE(1),
    CROWDSOURCING(2),
    FINE(3),
    SMART_TRACKING(4);

    private int priority;

    LocationType(int priority)
    {
        this.priority = priority;
    }

    /**
     * A null current returns null even when next is set, while a null next returns current.
     * Otherwise the larger priority is looked up among values(), and since every priority is
     * distinct exactly one constant matches, e.g. COARSE (1) and FINE (3) give FINE.
     */
    public static LocationType getHigherPriority(LocationType current, LocationType next)
    {
        LocationType higherPriority = null;

        if (current != null)
        {
            if (next == null)
            {
                higherPriority = current;
            }
            else
            {
                int maxPriority = Math.max(current.priority, next.priority);
                for (LocationType type : LocationType.values())
                {
                    if (type.priority == maxPriority)
                    {
                        higherPriority = type;
                        break;
                    }
                }
            }
        }

        return higherPriority;
    }

    @Override
    public String toString()
    {
        switch (this)
        {

            case POWER_SAVING:
                return "Power Saving";

            case COARSE:
                return "Coarse";

            case CROWDSOURCING:
                return "CrowdSourcing";

            case FINE:
                return "Fine";

            case SMART_TRACKING:
                return "SmartTracking";

            default:
                return null;

        }

    }

}
