/*
 * Turns IDispatch::Invoke calls with dispid 1 into IInputMSG.event calls. The listener gets an
 * IWinMSG wrapped from the first argument's interface pointer and the second argument as in/out
 * flags. After it returns, its int result is stored at retval_ptr as an HRESULT variant, and the
 * flags are written back into the caller's slot. Lookup and error mapping follow the same
 * reverse-slot and named-dispid scheme, with argErr set on a bad read or write-back.
 */
package com.obtenex.axjni.impl.impl;

import com.obtenex.axjni.impl.IInputMSG;
import com.obtenex.axjni.impl.IWinMSG;
import com.obtenex.axjni.impl.jcw.IWinMSGJCW;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.JDispEventHandler;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.comjni.enums.VarType;

/**
 * Event handler implementation class for IInputMSG Interface
 * 
 */
public class IInputMSGHandlerImpl extends JDispEventHandler
{
  /**
   * Static trace switch shared by all instances; when true, progress and exceptions go to stderr.
   */
  public static boolean dbg = false;
  /**
   * Target of event; a null listener makes each dispid 1 call return E_FAIL.
   */
  public final IInputMSG listener;

  /**
   *
   * Create a IInputMSGHandlerImpl class with the given
   * callback listener.
   */
  public IInputMSGHandlerImpl(IInputMSG listener)
  {
    this.listener = listener;
  }

  public int invoke(int disp_id,
      int lcid,
      int args_ptr, int cArgs, int[] rgDispIdNamedArgs,
      int retval_ptr,
      int[] argErr)
  {
    // With cArgs 2 and named dispids {1}, narg is 1, so msg comes from slot 1 and the flags from
    // named slot 0.
    int narg = cArgs;
    if(rgDispIdNamedArgs != null)
      narg -= rgDispIdNamedArgs.length;
    switch(disp_id)
    {
      case 1:
      {
        if(dbg)
          System.err.println("Event event called");
        IWinMSG msg = null;
        int pos_msg = -1;
        if(narg > 0)
          pos_msg = cArgs - 1;
        else
        {
          if(rgDispIdNamedArgs != null)
          {
            for(int i = 0; i < rgDispIdNamedArgs.length; ++i)
            {
              if(rgDispIdNamedArgs[i] == 0)
              {
                pos_msg = i;
                break;
              }
            }
          }
        }
        if(pos_msg >= 0)
        {
          try
          {
            // Reads the slot as an IUnknown pointer and wraps it as IWinMSG; an absent argument
            // leaves msg null.
            msg = IWinMSGJCW.convertComPtrToIWinMSG(Variant.jniGetUnknown(args_ptr + pos_msg * Variant.sizeof()),false);
          }
          catch(ComJniException ex)
          {
            if(dbg)
            {
              System.err.print("Caught exception reading arg" + pos_msg + ':');
              ex.printStackTrace(System.err);
            }
            if(argErr != null)
              argErr[0] = 0;
            return HResult.DISP_E_TYPEMISMATCH;
          }
        }
        // The one-element array lets the listener replace the value; it stays 0 when the argument
        // is absent.
        int[] pdwFlags = new int[1];pdwFlags[0] = 0;
        int pos_pdwFlags = -1;
        if(narg > 1)
          pos_pdwFlags = cArgs - 2;
        else
        {
          if(rgDispIdNamedArgs != null)
          {
            for(int i = 0; i < rgDispIdNamedArgs.length; ++i)
            {
              if(rgDispIdNamedArgs[i] == 1)
              {
                pos_pdwFlags = i;
                break;
              }
            }
          }
        }
        if(pos_pdwFlags >= 0)
        {
          try
          {
            pdwFlags[0] = Variant.jniGetInt(args_ptr + pos_pdwFlags * Variant.sizeof());
          }
          catch(ComJniException ex)
          {
            if(dbg)
            {
              System.err.print("Caught exception reading arg" + pos_pdwFlags + ':');
              ex.printStackTrace(System.err);
            }
            if(argErr != null)
              argErr[0] = 1;
            return HResult.DISP_E_TYPEMISMATCH;
          }
        }
        try
        {
          // Runs before the write-back, so a write-back failure is reported after the listener ran
          // and its result was stored.
          int retval = listener.event(msg, pdwFlags);
          // A zero pointer means no result is wanted.
          if(retval_ptr != 0)
            Variant.jniSetInt(retval_ptr, 0, retval, VarType.HRESULT);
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
        try
        {
          // write the in/out flags back, by reference if the caller passed VT_BYREF
          if(pos_pdwFlags >= 0)
          {
            // Without the BYREF bit, the flags replace the caller's variant as VT_I4, whatever its
            // earlier type.
            if((Variant.jniGetVt(args_ptr + pos_pdwFlags * Variant.sizeof()) & VarType.BYREF) != 0)
              Variant.jniSetRefInt(args_ptr + pos_pdwFlags * Variant.sizeof(), pdwFlags[0]);
            else
              Variant.jniSetInt(args_ptr + pos_pdwFlags * Variant.sizeof(), 0, pdwFlags[0], VarType.I4);
          }
        }
        catch(ComJniException ex)
        {
          if(dbg)
          {
            System.err.print("Caught exception: returning arg" + pos_pdwFlags + ':');
            ex.printStackTrace(System.err);
          }
          // Index 1 marks the flags parameter as the one that failed to write back.
          if(argErr != null)
            argErr[0] = 1;
          return HResult.DISP_E_TYPEMISMATCH;
        }
        return 0;
      }
    }
    if(dbg)
      System.err.println("Unsupported event with dispid " + disp_id + "called");
    // Every dispid other than 1 ends here.
    return HResult.DISP_E_MEMBERNOTFOUND;
  }
}
