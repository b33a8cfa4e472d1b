package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import xs.a_2;
import zp.c_2;

/**
 * Each get() reads the map from creatorsProvider again and builds a new ViewModelFactory from it.
 */
public final class ViewModelFactoryFactory implements c_2<ViewModelFactory> {
  private final a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider;

  public ViewModelFactoryFactory(a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider) {

    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static ViewModelFactoryFactory create(a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider) {
    return new ViewModelFactoryFactory(creatorsProvider);
  }

  /**
   * Builds a factory directly from a map that is already at hand, without going through a
   * provider.
   */
  public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, a_2<ViewModel>> creators) {
    return new ViewModelFactory(creators);
  }
}
