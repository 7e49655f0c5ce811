// Stand-in for the AMap search SDK's SuggestionCity: a city where a keyword has more results.
package com.amap.api.services.core;

public class SuggestionCity {
}
