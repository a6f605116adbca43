/*
 * Holds two objects, either of which may be null, fixed at creation through the static of factory.
 * Equality, hashing and text all use both members, in order.
 */
package com.xiaomi.gamecenter.channel.apk;

/**
 * @description 不可变的两个对象之间的二元关系。
 */
public final class ObjectPair {

	private final Object first;
	private final Object second;

	private ObjectPair(Object first, Object second) {
		super();
		this.first = first;
		this.second = second;
	}

	public static ObjectPair of(Object first, Object second) {
		return new ObjectPair(first, second);
	}

	public final Object getFirst() {
		return this.first;
	}

	public final Object getSecond() {
		return this.second;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ObjectPair other = (ObjectPair) obj;
		// A null member equals only a null member, so of(null, x) equals of(null, x) but not of(y,
		// x).
		if (this.first == null) {
			if (other.first != null)
				return false;
		} else if (!this.first.equals(other.first))
			return false;
		if (this.second == null) {
			if (other.second != null)
				return false;
		} else if (!this.second.equals(other.second))
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int prime = 31;
		int result = 1;
		// Uses the usual 31-multiplier combine and counts a null member as 0, so two null members
		// give 31 * (31 * 1 + 0) + 0 = 961.
		result = prime * result
				+ ((this.first == null) ? 0 : this.first.hashCode());
		result = prime * result
				+ ((this.second == null) ? 0 : this.second.hashCode());
		return result;
	}

	@Override
	public final String toString() {
		return "first = " + this.first + " , second = " + this.second;
	}

}
