/*
 * Immutable value types for a JSON object whose required "list" array holds section entries. Each
 * Item has a section id from "section_id", a non-null name from "section_name" and an area id from
 * "area_id", the same key JMstArea.Item reads its id from. Null list and name values are rejected
 * at construction and in copy. Equality and hashing are by value over every field.
 */
package jp.co.norladex.trainserviceinfo.json2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class JMstSection {
  private final List<Item> list;

  /**
   * Throws on a null list, so an instance built here or through copy always holds one.
   */
  public JMstSection(@Json(name = "list") List<Item> list) {
    Intrinsics.checkParameterIsNotNull(list, "list");
    this.list = list;
  }

  public final List<Item> getList() {
    // Returns the held list reference itself; no copy is made.
    return list;
  }

  public final JMstSection copy(@Json(name = "list") List<Item> list) {
    Intrinsics.checkParameterIsNotNull(list, "list");
    return new JMstSection(list);
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof JMstSection) {
        JMstSection section = (JMstSection) o;
        if (Intrinsics.areEqual(list, section.list)) {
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
    return "JMstSection(list=" + list + ")";
  }

  @JsonClass(generateAdapter = true)
  public static final class Item {
    private final long area;
    private final long id;
    private final String name;

    /**
     * Parameters run id, name, area while the fields are declared area, id, name; copy depends on
     * this parameter order.
     */
    public Item(@Json(name = "section_id") long id, @Json(name = "section_name") String name,
            @Json(name = "area_id") long area) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      this.id = id;
      this.name = name;
      this.area = area;
    }

    public final long getArea() {
      return area;
    }

    public final long getId() {
      return id;
    }

    public final String getName() {
      return name;
    }

    public final Item copy(@Json(name = "section_id") long id,
            @Json(name = "section_name") String name,
            @Json(name = "area_id") long area) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      // Arguments pass by position, so swapping id and area here would silently exchange the two
      // ids.
      return new Item(id, name, area);
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (o instanceof Item) {
          Item item = (Item) o;
          // All three fields must match; the same section name under a different area id is a
          // different Item.
          if (id == item.id
                  && Intrinsics.areEqual(name, item.name)
                  && area == item.area) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      long id = this.id;
      // Long values are folded by XOR of their halves, then chained by 31. Example: id 3, name
      // hash h, area 7 gives 3, then 93 + h, then 31*(93 + h) + 7 = 2890 + 31h, wrapping on int
      // overflow.
      int result = (int) (id ^ (id >>> 32));
      String name = this.name;
      result = 31 * result + (name != null ? name.hashCode() : 0);
      long area = this.area;
      result = 31 * result + (int) (area ^ (area >>> 32));
      return result;
    }

    @Override
    public String toString() {
      // Lists only the field values; it carries no JSON key names.
      return "Item(id=" + id + ", name=" + name + ", area=" + area + ")";
    }
  }
}
