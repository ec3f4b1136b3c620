/*
 * Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiItemDetail): only the type that
 * OnPoiSearchListener.onPoiItemDetailSearched names; this stand-in never searches details.
 */
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
