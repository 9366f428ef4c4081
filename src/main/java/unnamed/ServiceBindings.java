package unnamed;

/**
 * Holds providers and callbacks as plain fields, all null until assigned elsewhere.
 */
public final class ServiceBindings implements ComponentBindings {
  public LazyProvider firstProvider;
  public LazyProvider secondProvider;
  public ExtendedCallback firstCallback;
  public ExtendedCallback secondCallback;
  public LazyProvider thirdProvider;
  public ExtendedCallback thirdCallback;
  public LazyProvider fourthProvider;
  public ExtendedCallback fourthCallback;
  public LazyProvider fifthProvider;
  public ExtendedCallback fifthCallback;
  public ExtendedCallback sixthCallback;
  public ExtendedCallback seventhCallback;
  public ExtendedCallback eighthCallback;
  public ExtendedCallback ninthCallback;
  public ExtendedCallback tenthCallback;
  public ExtendedCallback eleventhCallback;

 }
