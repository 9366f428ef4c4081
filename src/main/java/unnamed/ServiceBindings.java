/*
 * Holds a component's bindings as plain public fields: five InstanceFactory providers and eleven
 * ExtendedCallback entries. None of them is assigned here, so each stays null until set from
 * outside.
 */
package unnamed;

public final class ServiceBindings implements ComponentBindings {
  public dagger.internal.InstanceFactory firstProvider;
  public dagger.internal.InstanceFactory secondProvider;
  public ExtendedCallback firstCallback;
  public ExtendedCallback secondCallback;
  public dagger.internal.InstanceFactory thirdProvider;
  public ExtendedCallback thirdCallback;
  public dagger.internal.InstanceFactory fourthProvider;
  public ExtendedCallback fourthCallback;
  public dagger.internal.InstanceFactory fifthProvider;
  public ExtendedCallback fifthCallback;
  public ExtendedCallback sixthCallback;
  public ExtendedCallback seventhCallback;
  public ExtendedCallback eighthCallback;
  public ExtendedCallback ninthCallback;
  public ExtendedCallback tenthCallback;
  public ExtendedCallback eleventhCallback;

 }
