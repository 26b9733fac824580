/*
 * Turns IDispatch::Invoke calls into calls on an ICallbackSupport listener: dispid 4 goes to
 * onSetMenu and dispid 5 to onActivate. Each argument is found either by position, counted from
 * the end because positional arguments are stored last-first, or by its parameter index in the
 * named-dispid list. It is then read as a VARIANT at args_ptr plus slot times Variant.sizeof(). A
 * bad read, a listener exception and an unknown dispid map to DISP_E_TYPEMISMATCH, E_FAIL and
 * DISP_E_MEMBERNOTFOUND.
 */
package com.obtenex.axjni.impl.impl;

import com.obtenex.axjni.impl.ICallbackSupport;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.JDispEventHandler;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.HResult;

/**
 * Event handler implementation class for ICallbackSupport Interface
 * 
 */
public class ICallbackSupportHandlerImpl extends JDispEventHandler
{
  /**
   * Static, so one switch turns on stderr tracing for every instance of this handler.
   */
  public static boolean dbg = false;
  /**
   * Receives the decoded events; if it is null, each call throws inside the try and the event
   * returns E_FAIL.
   */
  public final ICallbackSupport listener;

  /**
   *
   * Create a ICallbackSupportHandlerImpl class with the given
   * callback listener.
   */
  public ICallbackSupportHandlerImpl(ICallbackSupport listener)
  {
    this.listener = listener;
  }

  /**
   * Returns an HRESULT as an int, 0 when the listener ran without throwing.
   */
  public int invoke(int disp_id,
      int lcid,
      int args_ptr, int cArgs, int[] rgDispIdNamedArgs,
      int retval_ptr,
      int[] argErr)
  {
    // Named arguments are counted in cArgs, so narg is the positional count; cArgs 2 with one
    // named dispid gives narg 1.
    int narg = cArgs;
    if(rgDispIdNamedArgs != null)
      narg -= rgDispIdNamedArgs.length;
    switch(disp_id)
    {
      case 4:
      {
        if(dbg)
          System.err.println("Event onSetMenu called");
        int hMenuShared = 0;
        int pos_hMenuShared = -1;
        // Parameter 0 sits in slot cArgs - 1; with cArgs 2 and nothing named, that is slot 1.
        if(narg > 0)
          pos_hMenuShared = cArgs - 1;
        else
        {
          // Named arguments fill the first slots, so a match's index in the list is also its slot;
          // with no match the listener gets 0.
          if(rgDispIdNamedArgs != null)
          {
            for(int i = 0; i < rgDispIdNamedArgs.length; ++i)
            {
              if(rgDispIdNamedArgs[i] == 0)
              {
                pos_hMenuShared = i;
                break;
              }
            }
          }
        }
        if(pos_hMenuShared >= 0)
        {
          try
          {
            hMenuShared = Variant.jniGetInt(args_ptr + pos_hMenuShared * Variant.sizeof());
          }
          catch(ComJniException ex)
          {
            if(dbg)
            {
              System.err.print("Caught exception reading arg" + pos_hMenuShared + ':');
              ex.printStackTrace(System.err);
            }
            // Tells the caller that parameter 0 is the one that failed.
            if(argErr != null)
              argErr[0] = 0;
            return HResult.DISP_E_TYPEMISMATCH;
          }
        }
        int hMenuOleInPlaceFrame = 0;
        int pos_hMenuOleInPlaceFrame = -1;
        // Positional only if at least two are; with cArgs 2 and nothing named, this reads slot 0.
        if(narg > 1)
          pos_hMenuOleInPlaceFrame = cArgs - 2;
        else
        {
          if(rgDispIdNamedArgs != null)
          {
            for(int i = 0; i < rgDispIdNamedArgs.length; ++i)
            {
              if(rgDispIdNamedArgs[i] == 1)
              {
                pos_hMenuOleInPlaceFrame = i;
                break;
              }
            }
          }
        }
        if(pos_hMenuOleInPlaceFrame >= 0)
        {
          try
          {
            hMenuOleInPlaceFrame = Variant.jniGetInt(args_ptr + pos_hMenuOleInPlaceFrame * Variant.sizeof());
          }
          catch(ComJniException ex)
          {
            if(dbg)
            {
              System.err.print("Caught exception reading arg" + pos_hMenuOleInPlaceFrame + ':');
              ex.printStackTrace(System.err);
            }
            if(argErr != null)
              argErr[0] = 1;
            return HResult.DISP_E_TYPEMISMATCH;
          }
        }
        try
        {
          // Reached only after both reads succeed; an absent argument arrives as 0.
          listener.onSetMenu(hMenuShared, hMenuOleInPlaceFrame);
        }
        catch (Exception ex)
        {
          if(dbg)
          {
            System.err.print("Caught exception while handling event: ");
            ex.printStackTrace(System.err);
          }
          // Any exception, checked or not, becomes E_FAIL instead of leaving invoke.
          return HResult.E_FAIL;
        }
        return 0;
      }
      // Same lookup as dispid 4 with one boolean parameter, which defaults to false when absent.
      case 5:
      {
        if(dbg)
          System.err.println("Event onActivate called");
        boolean fActivated = false;
        int pos_fActivated = -1;
        if(narg > 0)
          pos_fActivated = cArgs - 1;
        else
        {
          if(rgDispIdNamedArgs != null)
          {
            for(int i = 0; i < rgDispIdNamedArgs.length; ++i)
            {
              if(rgDispIdNamedArgs[i] == 0)
              {
                pos_fActivated = i;
                break;
              }
            }
          }
        }
        if(pos_fActivated >= 0)
        {
          try
          {
            fActivated = Variant.jniGetBOOL(args_ptr + pos_fActivated * Variant.sizeof());
          }
          catch(ComJniException ex)
          {
            if(dbg)
            {
              System.err.print("Caught exception reading arg" + pos_fActivated + ':');
              ex.printStackTrace(System.err);
            }
            if(argErr != null)
              argErr[0] = 0;
            return HResult.DISP_E_TYPEMISMATCH;
          }
        }
        try
        {
          listener.onActivate(fActivated );
        }
        catch (Exception ex)
        {
          if(dbg)
          {
            System.err.print("Caught exception while handling event: ");
            ex.printStackTrace(System.err);
          }
          return HResult.E_FAIL;
        }
        return 0;
      }
    }
    if(dbg)
      System.err.println("Unsupported event with dispid " + disp_id + "called");
    // Reached by every dispid other than 4 and 5.
    return HResult.DISP_E_MEMBERNOTFOUND;
  }
}
