package com.core.data.models.coupon;

import java.util.List;

/**
 * Holds a terms label and a list of links, both in private fields.
 */
public class Tnc{

	private String label;

	private List<LinksItem> links;
}
