/*
 * Test helpers that drive the application's router in-process. Each request carries a Basic
 * authorization header for the given user; JSON goes through send, multipart uploads are built by
 * hand, and ok asserts a 200 before parsing. Calls need a running application, so they belong
 * inside withApp.
 */
package api

import java.io.ByteArrayOutputStream
import java.util.Base64
import scala.concurrent.Future
import org.junit.Assert._
import play.api.http.Writeable
import play.api.libs.json._
import play.api.mvc._
import play.api.test._
import play.api.test.Helpers._

/** Sends requests through the application's router, as a client would, signed in as `user`. */
trait ApiTest {
  def withApp[T](block: => T): T = running(FakeApplication())(block)

  def request(method: String, path: String, user: String) =
    FakeRequest(method, path).withHeaders(AUTHORIZATION -> ("Basic " + Base64.getEncoder.encodeToString(s"$user:pw".getBytes)))

  /**
   * route gives None when nothing matches and .get then throws, so an unrouted path fails the test
   * instead of answering 404.
   */
  def get(path: String, user: String = "anonymous"): Future[Result] = route(request(GET, path, user)).get

  def send(method: String, path: String, body: JsValue = Json.obj(), user: String = "anonymous"): Future[Result] =
    route(request(method, path, user).withJsonBody(body)).get

  /** The JSON of a request that must answer 200. */
  def ok(result: Future[Result]): JsValue = {
    // The body is the failure message, so a wrong status shows the server's answer.
    assertEquals(contentAsString(result), OK, status(result))
    contentAsJson(result)
  }

  def create(path: String, body: JsValue, user: String = "anonymous"): String = (ok(send(POST, path, body, user)) \ "id").as[String]

  def names(result: Future[Result]): Seq[String] = ok(result).as[Seq[JsObject]].map(o => (o \ "name").as[String])

  /** A multipart POST of the form fields and one part "file" per (filename, bytes). */
  def upload(path: String, fields: Map[String, String], files: (String, Array[Byte])*): Future[Result] = {
    val body = new ByteArrayOutputStream
    // Parts are split on boundary b, so no value or file may contain a CRLF followed by --b.
    fields.foreach { case (k, v) => body.write(s"""--b\r\nContent-Disposition: form-data; name="$k"\r\n\r\n$v\r\n""".getBytes) }
    files.foreach { case (name, bytes) =>
      body.write(s"""--b\r\nContent-Disposition: form-data; name="file"; filename="$name"\r\nContent-Type: image/png\r\n\r\n""".getBytes)
      body.write(bytes)
      body.write("\r\n".getBytes)
    }
    body.write("--b--\r\n".getBytes)
    // Writeable(identity) sends the bytes unchanged, with a content type naming boundary b.
    route(request(POST, path, "anonymous").withBody(body.toByteArray))(Writeable(identity, Some("multipart/form-data; boundary=b"))).get
  }

  def uploadIds(dataset: String, files: (String, Array[Byte])*): Seq[String] =
    (ok(upload(s"/api/datasets/$dataset/files", Map.empty, files: _*)) \ "ids").as[Seq[String]]
}
