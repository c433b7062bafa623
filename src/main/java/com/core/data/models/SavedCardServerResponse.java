/*
 * Serializable wrapper for the list of saved payment instruments.
 */
package com.core.data.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SavedCardServerResponse implements Serializable{
    public ArrayList<SavedCard> savedInstruments;
}
