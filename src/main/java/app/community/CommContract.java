package app.community;

/**
 * Declares no members of its own beyond those it extends.
 */
public interface CommContract extends c8.b_2
{

  interface Listener extends c8.b_2.b_3
  {

  }
}
