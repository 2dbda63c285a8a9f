package Swipe;

/**
 * Fills the given swipe menu with its items.
 *
 */
public interface SwipeMenuCreator {
    /**
     * Implementations add their items to the menu passed in. Nothing is returned.
     */
    void create(SwipeMenu menu);
}
