package com.weldafen.model;

import java.util.List;

public class ListInfo {
	private boolean hasNext;
	private String title;
	private int pageIndex;
	private int pageSize;
	private int totalCount;
	private String tag;
	private List<PriceInfo> items;
	private List<Statistic> extras;

	public boolean isHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public List<PriceInfo> getItems() {
		return items;
	}

	public void setItems(List<PriceInfo> items) {
		this.items = items;
	}

	public List<Statistic> getExtras() {
		return extras;
	}

	public void setExtras(List<Statistic> extras) {
		this.extras = extras;
	}
}
