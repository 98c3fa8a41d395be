// Stand-in for a sign-in service: the user is whoever the request's HTTP Basic Authorization
// header names. No password is checked.
package services

import play.api.mvc.RequestHeader

object SignIn {
  /** The user name of the Basic Authorization header, or "anonymous" without one. */
  def user(request: RequestHeader): String =
    request.headers.get("Authorization").filter(_.startsWith("Basic ")).map { header =>
      new String(java.util.Base64.getDecoder.decode(header.drop(6).trim), "UTF-8").takeWhile(_ != ':')
    }.getOrElse("anonymous")
}
