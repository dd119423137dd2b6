/*
 * Immutable value types for a JSON object whose required "list" array holds line entries. Each
 * Item carries nine values: a long id, an int order, required name and display name strings, three
 * optional range strings, and long ids read from "area_id" and "section_id". The "area_id" key is
 * the same one JMstArea.Item reads its id from, and "section_id" the one JMstSection.Item reads
 * its id from. JMstLineJsonAdapter decodes the outer object and JMstLine_ItemJsonAdapter each
 * Item. Equality and hashing cover every field, so two Items differing only in a range string are
 * unequal.
 */
package jp.co.norladex.trainserviceinfo.json2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class JMstLine {
  private final List<Item> list;

  /**
   * A null list is rejected here and in copy, so an instance built through either never holds
   * null.
   */
  public JMstLine(@Json(name = "list") List<Item> list) {
    Intrinsics.checkParameterIsNotNull(list, "list");
    this.list = list;
  }

  public final List<Item> getList() {
    // Returns the held list reference itself, not a copy.
    return list;
  }

  public final JMstLine copy(@Json(name = "list") List<Item> list) {
    Intrinsics.checkParameterIsNotNull(list, "list");
    return new JMstLine(list);
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof JMstLine) {
        JMstLine line = (JMstLine) o;
        if (Intrinsics.areEqual(list, line.list)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    List<Item> list = this.list;
    return list != null ? list.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "JMstLine(list=" + list + ")";
  }

  @JsonClass(generateAdapter = true)
  public static final class Item {

    private final String displayName;
    private final String range;
    private final String rangeFrom;
    private final String rangeTo;
    private final long area;
    private final long id;
    private final String name;
    private final int order;
    private final long section;

    /**
     * Parameter order (id, order, name, displayName, range, rangeFrom, rangeTo, area, section) differs
     * from field order. copy and JMstLine_ItemJsonAdapter pass arguments by position, so any
     * reorder must be made in all three.
     */
    public Item(@Json(name = "line_id") long id, @Json(name = "line_order") int order,
            @Json(name = "line_name") String name, @Json(name = "line_name_disp") String displayName,
        @Json(name = "range_text") String range,
        @Json(name = "range_from") String rangeFrom,
        @Json(name = "range_to") String rangeTo,
            @Json(name = "area_id") long area, @Json(name = "section_id") long section) {
      // Only name and displayName are checked. range, rangeFrom and rangeTo may be null, which matches
      // the nullable reads in the adapter.
      Intrinsics.checkParameterIsNotNull(name, "name");
      Intrinsics.checkParameterIsNotNull(displayName, "displayName");
      this.id = id;
      this.order = order;
      this.name = name;
      this.displayName = displayName;
      this.range = range;
      this.rangeFrom = rangeFrom;
      this.rangeTo = rangeTo;
      this.area = area;
      this.section = section;
    }

    /**
     * Holds the value read from the "area_id" key.
     */
    public final long getArea() {
      return area;
    }

    public final long getId() {
      return id;
    }

    public final String getName() {
      return name;
    }

    public final Item copy(@Json(name = "line_id") long id, @Json(name = "line_order") int order,
            @Json(name = "line_name") String name,
            @Json(name = "line_name_disp") String displayName,
            @Json(name = "range_text") String range,
        @Json(name = "range_from") String rangeFrom,
        @Json(name = "range_to") String rangeTo,
            @Json(name = "area_id") long area, @Json(name = "section_id") long section) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      Intrinsics.checkParameterIsNotNull(displayName, "displayName");
      // Forwards all nine arguments in the constructor's parameter order; the required-string
      // checks above run before the constructor repeats them.
      return new Item(id, order, name, displayName, range, rangeFrom, rangeTo, area, section);
    }

    public final String getDisplayName() {
      return displayName;
    }

    public final int getOrder() {
      return order;
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (o instanceof Item) {
          Item item = (Item) o;
          // Fields are compared in the same order hashCode folds them. areEqual counts two nulls
          // as equal, so Items whose range fields are both null still match.
          if (id == item.id
                  && order == item.order
                  && Intrinsics.areEqual(name, item.name)
                  && Intrinsics.areEqual(displayName, item.displayName)
              && Intrinsics.areEqual(range, item.range)
              && Intrinsics.areEqual(rangeFrom, item.rangeFrom)
              && Intrinsics.areEqual(rangeTo, item.rangeTo)
                  && area == item.area
                  && section == item.section) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    /**
     * May return null, unlike getName and getDisplayName, because the constructor accepts a null
     * range; the same goes for getRangeFrom and getRangeTo.
     */
    public final String getRange() {
      return range;
    }

    public final String getRangeFrom() {
      return rangeFrom;
    }

    public final String getRangeTo() {
      return rangeTo;
    }

    @Override
    public int hashCode() {
      long id = this.id;
      // Fields are folded with the usual multiply-by-31 chain, long values first reduced by XOR of
      // their halves. Example: id 1 and order 2 give 1, then 31*1+2 = 33, then 31*33 +
      // name.hashCode() = 1023 + name.hashCode(); each null range string adds 0 before the next
      // multiply.
      int result = (int) (id ^ (id >>> 32));
      result = 31 * result + order;
      String name = this.name;
      result = 31 * result + (name != null ? name.hashCode() : 0);
      String displayName = this.displayName;
      result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
      String range = this.range;
      result = 31 * result + (range != null ? range.hashCode() : 0);
      String rangeFrom = this.rangeFrom;
      result = 31 * result + (rangeFrom != null ? rangeFrom.hashCode() : 0);
      String rangeTo = this.rangeTo;
      result = 31 * result + (rangeTo != null ? rangeTo.hashCode() : 0);
      long area = this.area;
      // area and section use the same long-to-int fold as id, so an id of 1L<<32 contributes 1.
      result = 31 * result + (int) (area ^ (area >>> 32));
      long section = this.section;
      result = 31 * result + (int) (section ^ (section >>> 32));
      return result;
    }

    public final long getSection() {
      return section;
    }

    @Override
    public String toString() {
      // The rangeFrom and rangeTo values appear under the labels range1 and range2, so log output
      // does not match the field or JSON names.
      return "Item(id=" + id + ", order=" + order + ", name=" + name + ", displayName="
          + displayName + ", range=" + range + ", range1=" + rangeFrom + ", range2=" + rangeTo + ", area=" + area + ", section=" + section + ")";
    }
  }
}
