/*
 * Immutable value types for a JSON object whose required "list" array holds area entries, each an
 * id read from "area_id" and a name read from "area_name". Outer and nested types both reject a
 * null String or list in the constructor and in copy. Equality and hashing are by value, so two
 * instances decoded from the same JSON compare equal. The @JsonClass(generateAdapter = true) marks
 * pair with JMstAreaJsonAdapter for the outer type and JMstArea_ItemJsonAdapter for Item.
 */
package jp.co.norladex.trainserviceinfo.json2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class JMstArea {
  private final List<Item> list;

  /**
   * Throws at once on a null list, so getList never yields null for an instance built through this
   * constructor or copy.
   */
  public JMstArea(@Json(name = "list") List<Item> list) {
    Intrinsics.checkParameterIsNotNull(list, "list");
    this.list = list;
  }

  public final List<Item> getList() {
    // Hands back the same list reference the instance holds; nothing here copies it.
    return list;
  }

  public final JMstArea copy(@Json(name = "list") List<Item> list) {
    Intrinsics.checkParameterIsNotNull(list, "list");
    return new JMstArea(list);
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof JMstArea) {
        JMstArea area = (JMstArea) o;
        if (Intrinsics.areEqual(list, area.list)) {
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
    // Delegates to the list's own hashCode, which keeps hashCode consistent with equals comparing
    // the lists.
    return list != null ? list.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "JMstArea(list=" + list + ")";
  }

  @JsonClass(generateAdapter = true)
  public static final class Item {
    private final long id;
    private final String name;

    public Item(@Json(name = "area_id") long id, @Json(name = "area_name") String name) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      this.id = id;
      this.name = name;
    }

    public final long getId() {
      return id;
    }

    public final String getName() {
      return name;
    }

    public final Item copy(@Json(name = "area_id") long id, @Json(name = "area_name") String name) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      return new Item(id, name);
    }

    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (o instanceof Item) {
          Item item = (Item) o;
          // Both the id and the name must match; an equal id with a different name is a different
          // Item.
          if (id == item.id
                  && Intrinsics.areEqual(name, item.name)) {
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
      String name = this.name;
      // The long is folded to an int by XOR-ing its halves, then combined with the name. Example:
      // id 5 gives 5*31 + name.hashCode(); id 1L<<32 folds to 1, giving 31 + name.hashCode().
      return (int) (id ^ (id >>> 32)) * 31 + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Item(id=" + id + ", name=" + name + ")";
    }
  }
}
