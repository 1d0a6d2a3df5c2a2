/*
 * Adapts a relation-loading method of CalvenexDao_Impl to a Kotlin one-argument function that
 * returns Unit.
 */
package com.calvenex.android.data.database;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CalvenexDaoRelationFetcher implements Function1 {
  public final CalvenexDao_Impl calvenexDao;

  public CalvenexDaoRelationFetcher(CalvenexDao_Impl calvenexDao) {
    this.calvenexDao = calvenexDao;
  }

  @Override
  public final Object invoke(Object relations) {
    // Any argument that is not an ArrayMap fails this cast with ClassCastException.
    calvenexDao.__fetchRelationshipqrCodeAscomCalvenexAndroidDataDatabaseModelTagQRCode((ArrayMap) relations);
    return Unit.INSTANCE;
  }
}
