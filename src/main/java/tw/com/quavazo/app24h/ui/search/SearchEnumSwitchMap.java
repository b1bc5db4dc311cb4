/*
 * Builds two lookup tables at class load, each indexed by an enum's ordinal and holding a 1-based
 * branch number, with unlisted constants left at 0. WhenMappings covers SearchResultPresentType
 * (Grid 1, List 2), and AttributeKeyMappings covers AttributeKey.
 */
package tw.com.quavazo.app24h.ui.search;

public abstract class SearchEnumSwitchMap {
    public static final int[] WhenMappings;
    public static final int[] AttributeKeyMappings;
    static {
        int[] presentTypes = new int[SearchResultPresentType.values().length];
        try {
            presentTypes[SearchResultPresentType.Grid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            presentTypes[SearchResultPresentType.List.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        WhenMappings = presentTypes;
        // Brand, Attribute and Category map to 1, 2 and 3. Each store has its own try, so one
        // missing constant does not stop the rest.
        int[] attributeKeys = new int[AttributeKey.values().length];
        try {
            attributeKeys[AttributeKey.Brand.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            attributeKeys[AttributeKey.Attribute.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            attributeKeys[AttributeKey.Category.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        AttributeKeyMappings = attributeKeys;
    }
}
