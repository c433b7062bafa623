/*
 * One page of past orders with a link and the paging fields hasNext, nextPage, size and number.
 */
package com.core.data.models.orders;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.Link;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderHistoryResponse extends BaseResponseModel implements Serializable {
    public Link link;
    /**
     * Uses the same OrderResponse type that tracking and rating replies embed.
     */
    public ArrayList<OrderResponse> orders;
    public boolean hasNext;
    public int nextPage;
    public int size;
    public int number;
}
