/*
 * Immutable model of the segment master: a list of items, each tying a segment key to a value id
 * and name. JSegmentJsonAdapter and JSegment_ItemJsonAdapter read and write it, and the
 * constructors reject a null list or null names, so every instance holds non-null fields.
 * Companion names the fixed key numbers that callers compare against Item.getKeyId, and getKeys
 * returns the route keys alone so they can be looped over without the push keys.
 */
package jp.co.norladex.trainserviceinfo.json3;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.List;

/**
 * The Popinfo segments, as saved in mst_segment.json. Moshi finds the adapters by the names
 * JSegmentJsonAdapter and JSegment_ItemJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class JSegment {
  /**
   * Single shared holder for the key constants; its constructor is private, so this is the only
   * instance.
   */
  public static final Companion Companion = new Companion();

  private final List<Item> items;

  public JSegment(@Json(name = "list") List<Item> items) {
    Intrinsics.checkParameterIsNotNull(items, "items");
    this.items = items;
  }

  public final List<Item> getItems() {
    return items;
  }

  @Override
  public boolean equals(Object o) {
    // Two segments are equal when their item lists are equal, which List.equals decides element by
    // element through Item.equals.
    return this == o || o instanceof JSegment && Intrinsics.areEqual(items, ((JSegment) o).items);
  }

  @Override
  public int hashCode() {
    return items != null ? items.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "JSegment(items=" + items + ")";
  }

  /**
   * The segment keys. Keys 1 to 10 hold the lines of one route each; 11 to 14 hold the push
   * settings.
   */
  public static final class Companion {
    /**
     * Holds only the route keys 1 to 10, in ascending order, and leaves out the push keys 11 to
     * 14; a new route key needs an entry here as well as a getter, or loops over getKeys will skip
     * it.
     */
    private static final List<Long> keys = Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L, 10L);

    private Companion() {
    }

    public final long getHokuriku() {
      return 1L;
    }

    public final long getKeihanshin() {
      return 2L;
    }

    public final long getWakayama() {
      return 3L;
    }

    public final long getKitakinki() {
      return 4L;
    }

    public final long getOkayamaFukuyama() {
      return 5L;
    }

    public final long getHiroshimaYamaguchi() {
      return 6L;
    }

    public final long getSanin() {
      return 7L;
    }

    public final long getShinkansen() {
      return 8L;
    }

    public final long getHokurikuShinkansen() {
      return 9L;
    }

    public final long getLimitedExpress() {
      return 10L;
    }

    /**
     * Returns the same fixed-size list on every call, so callers must not change it: add and
     * remove throw, and set would change the list for every caller.
     */
    public final List<Long> getKeys() {
      return keys;
    }

    /** Push on or off. */
    public final long getPushFlag() {
      return 11L;
    }

    /** Push level. */
    public final long getPushLevel() {
      return 12L;
    }

    /** Push days. */
    public final long getPushDays() {
      return 13L;
    }

    /** Push times. */
    public final long getPushTimes() {
      return 14L;
    }


  }

  @JsonClass(generateAdapter = true)
  public static final class Item {
    private final long keyId;
    private final String keyName;
    private final long valueId;
    private final String valueName;

    public Item(@Json(name = "key_id") long keyId, @Json(name = "key_name") String keyName,
            @Json(name = "value_id") long valueId, @Json(name = "value_name") String valueName) {
      Intrinsics.checkParameterIsNotNull(keyName, "keyName");
      Intrinsics.checkParameterIsNotNull(valueName, "valueName");
      this.keyId = keyId;
      this.keyName = keyName;
      this.valueId = valueId;
      this.valueName = valueName;
    }

    public final long getKeyId() {
      return keyId;
    }

    public final String getKeyName() {
      return keyName;
    }

    public final long getValueId() {
      return valueId;
    }

    public final String getValueName() {
      return valueName;
    }

    /**
     * The value name read as a number: under the line keys it is the line id. Null when the name
     * is not a number.
     */
    public final Long getValueNumber() {
      // For example a value name of "123" gives 123 and "abc" gives null; a number beyond the long
      // range also gives null rather than overflowing.
      return StringsKt.toLongOrNull(valueName);
    }

    @Override
    public boolean equals(Object o) {
      // All four fields are compared, the same four that hashCode mixes, so equal items always
      // have equal hash codes.
      if (this != o) {
        if (o instanceof Item) {
          Item item = (Item) o;
          if (keyId == item.keyId
                  && Intrinsics.areEqual(keyName, item.keyName)
                  && valueId == item.valueId
                  && Intrinsics.areEqual(valueName, item.valueName)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Each long is folded to an int by xoring its high and low halves before the 31-based
      // mixing, so keyId 0x100000001 folds to 1 ^ 1 = 0, the same as keyId 0.
      int result = (int) (keyId ^ (keyId >>> 32));
      result = result * 31 + (keyName != null ? keyName.hashCode() : 0);
      result = result * 31 + (int) (valueId ^ (valueId >>> 32));
      return result * 31 + (valueName != null ? valueName.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Item(keyId=" + keyId + ", keyName=" + keyName + ", valueId=" + valueId
              + ", valueName=" + valueName + ")";
    }
  }
}
