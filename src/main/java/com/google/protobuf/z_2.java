package com.google.protobuf;

import androidx.appcompat.widget.l_2;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;
import layout.ComposeRowLayout;

/**
 * A list of primitive int values backed by an int array.
 */
public final class z_2 extends c_2 implements a0_2.c_2, RandomAccess, c1_2 {

  /**
   * Shared empty instance with a zero-length array; its flag c is cleared once at class
   * initialization, after construction.
   */
  public static final z_2 f = new z_2(new int[0], 0);

  static {
    f.c = false;
  }

  /**
   * The backing store for the list.
   */
  public int[] d;

  /**
   * The size of the list distinct from the length of the array. That is, it is the number of
   * elements set in the list.
   */
  public int e;

  /**
   * Constructs a new mutable list with a capacity of ten.
   */
  public z_2() {
    this(new int[10], 0);
  }

  /**
   * Constructs a list over {@code other} whose first {@code size} elements are set.
   */
  public z_2(int[] other, int size) {
    // The array is kept as given, not copied, so writes through this list land in the caller's
    // array; slots at index size and above are spare capacity.
    d = other;
    e = size;
  }

  @Override
  public final void removeRange(int fromIndex, int toIndex) {
    d();

    if (toIndex < fromIndex) {
      throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    // Closes the gap by moving the tail down. With 5 elements and range [1,3), d[3..4] moves to
    // d[1..2] and the size drops to 3; old values past the new size stay in the array but are
    // outside the list.
    System.arraycopy(d, toIndex, d, fromIndex, e - toIndex);
    e -= (toIndex - fromIndex);
    modCount++;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Lists of other types are compared by the superclass; only two lists of this type take the
    // direct array comparison below.
    if (!(o instanceof z_2)) {
      return super.equals(o);
    }

    z_2 other = (z_2) o;
    if (e != other.e) {
      return false;
    }

    final int[] arr = other.d;
    for (int i = 0; i < e; i++) {
      if (d[i] != arr[i]) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    for (int i = 0; i < e; i++) {
      // Uses the List hash formula, where an Integer hashes to its own value, so equal lists of
      // either kind agree; the sum may wrap on overflow.
      result = (31 * result) + d[i];
    }
    return result;
  }

  @Override
  public final boolean add(Object element) {
    // A null element fails on unboxing and a non-Integer fails on the cast, before the list
    // changes.
    f((Integer) element);
    return true;
  }

  @Override
  public final void add(int index, Object element) {
    int value = (Integer) element;
    d();
    if (index < 0 || index > e) {
      throw new IndexOutOfBoundsException(ComposeRowLayout.newBuilder("Index:", index, ", Size:").append(e).toString());
    }

    if (e < d.length) {
      // Shift everything over to make room
      System.arraycopy(d, index, d, index + 1, e - index);
    } else {
      int spaceNeeded = l_2.c(e, 3, 2, 1);
      int[] resized = new int[spaceNeeded];

      // Copy only up to index
      System.arraycopy(d, 0, resized, 0, index);
      // Copy only after index
      System.arraycopy(d, index, resized, index + 1, e - index);
      d = resized;
    }

    d[index] = value;
    e++;
    modCount++;
  }

  /**
   * Like {@link #add(Object)} but more efficient in that it doesn't box the element.
   */
  public final void f(int element) {
    d();
    if (e == d.length) {
      int spaceNeeded = l_2.c(e, 3, 2, 1);
      int[] resized = new int[spaceNeeded];
      System.arraycopy(d, 0, resized, 0, e);
      d = resized;
    }

    d[e++] = element;
  }

  @Override
  public final boolean addAll(Collection collection) {
    d();

    Charset charset = a0_2.a;
    collection.getClass(); // null check
    if (!(collection instanceof z_2)) {
      return super.addAll(collection);
    }

    z_2 list = (z_2) collection;
    if (list.e == 0) {
      return false;
    }

    // Cannot itself overflow because the size is never negative; it guards the sum computed just
    // below.
    int overflow = Integer.MAX_VALUE - e;
    if (overflow < list.e) {
      // We can't actually represent a list this large.
      throw new OutOfMemoryError();
    }

    int newSize = e + list.e;
    if (newSize > d.length) {
      // Grows to exactly the combined size, with no extra headroom.
      d = Arrays.copyOf(d, newSize);
    }

    System.arraycopy(list.d, 0, d, e, list.e);
    e = newSize;
    modCount++;
    return true;
  }

  @Override
  public final Object remove(int index) {
    d();
    h(index);
    int value = d[index];
    // Removing the last element needs no shift.
    if (index < e - 1) {
      System.arraycopy(d, index + 1, d, index, e - index - 1);
    }
    e--;
    modCount++;
    return value;
  }

  @Override
  public final Object set(int index, Object element) {
    int value = (Integer) element;
    d();
    h(index);
    int previousValue = d[index];
    d[index] = value;
    return previousValue;
  }

  @Override
  public final boolean contains(Object o) {
    return indexOf(o) != -1;
  }

  @Override
  public final int size() {
    return e;
  }

  @Override
  public final int indexOf(Object o) {
    if (!(o instanceof Integer)) {
      return -1;
    }
    int value = (int) o;
    int length = e;
    for (int i = 0; i < length; i++) {
      if (d[i] == value) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final Object get(int index) {
    h(index);
    return d[index];
  }

  public final void h(int index) {
    if (index < 0 || index >= e) {
      throw new IndexOutOfBoundsException(ComposeRowLayout.newBuilder("Index:", index, ", Size:").append(e).toString());
    }
  }

  @Override
  public final a0_2.d_2 n(int capacity) {
    // A capacity below the current size would cut off set elements; any extra slots start as zero.
    if (capacity < e) {
      throw new IllegalArgumentException();
    }
    return new z_2(Arrays.copyOf(d, capacity), e);
  }
}
